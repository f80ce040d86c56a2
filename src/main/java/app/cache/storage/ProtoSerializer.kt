package app.cache.storage

import androidx.datastore.core.CorruptionException
import app.DataPassingStorage
import com.google.protobuf.CodedOutputStream
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream
import l.a.b.j

object ProtoSerializer: j<DataPassingStorage> {
    override fun a(): DataPassingStorage = DataPassingStorage.getDefaultInstance()

    override suspend fun c(input: InputStream): DataPassingStorage {
        try {
            return DataPassingStorage.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            // Parse failures become CorruptionException, the type DataStore treats as a corrupt
            // file.
            throw CorruptionException("Cannot read proto.", exception)
        }
    }

    override suspend fun b(t: DataPassingStorage, output: OutputStream) {
        // Buffer is the serialized size, capped at 4096 bytes
        val size = t.n()
        // A 10000-byte message gets a 4096-byte buffer; a 300-byte message gets 300.
        val bufferSize = if (size > 4096) 4096 else size
        val codedOutput = CodedOutputStream.d(output, bufferSize)
        t.g(codedOutput)
        if (codedOutput.f > 0) {
            codedOutput.f0()
        }
    }

}
