/*
 * Declares an empty class that has no members at all.
 */
package app.di.modules

class DataPassingConstants
