/*
 * Tells DataStore how to turn DataPassingStorage protobuf messages into bytes and back, and which
 * empty message to use when nothing has been stored yet.
 */
package app.cache.storage

import androidx.datastore.core.CorruptionException
import app.DataPassingStorage
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream
import androidx.datastore.core.Serializer

object ProtoSerializer: Serializer<DataPassingStorage> {
    /**
     * DataStore returns this empty message when no stored file exists yet.
     */
    override val defaultValue: DataPassingStorage = DataPassingStorage.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): DataPassingStorage {
        try {
            return DataPassingStorage.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            // Rethrowing as CorruptionException lets DataStore treat unparsable bytes as corrupt
            // data rather than as a generic I/O failure.
            throw CorruptionException("Cannot read proto.", exception)
        }
    }

    override suspend fun writeTo(t: DataPassingStorage, output: OutputStream) {
        // writeTo buffers at most 4096 bytes and flushes them to the stream
        t.writeTo(output)
    }

}
