package app.ui.base2

/**
 * Marks a list handler that BindingListAdapter binds into every item layout as "handler".
 */
interface ItemDiffCallback
