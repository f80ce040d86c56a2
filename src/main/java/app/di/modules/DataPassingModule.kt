package app.di.modules

class DataPassingModule
