package app.download

class DownloadItemId(var id: String)
