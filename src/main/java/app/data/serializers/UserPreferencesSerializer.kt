package app.data.serializers

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.Serializer
import it.torralin.hb3.evmera.UserPreferences
import kotlinx.coroutines.CoroutineScope
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.EOFException
import java.io.File
import java.io.InputStream
import java.io.OutputStream

/** [UserPreferences] in the DataStore file: each text as its length and UTF-8 bytes, then the flags. */
object UserPreferencesSerializer : Serializer<UserPreferences> {

    override val defaultValue: UserPreferences = UserPreferences.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): UserPreferences = try {
        val data = DataInputStream(input)
        val categories = data.readText()
        val groups = data.readText()
        val flags = (0 until data.readInt()).associate { data.readText() to data.readBoolean() }
        UserPreferences(categories, groups, flags)
    } catch (e: EOFException) {
        throw CorruptionException("Cannot read the preferences", e)
    }

    override suspend fun writeTo(t: UserPreferences, output: OutputStream) {
        val data = DataOutputStream(output)
        data.writeText(t.categories)
        data.writeText(t.movementsGroups)
        data.writeInt(t.userFlagsMap.size)
        t.userFlagsMap.forEach { (user, flag) -> data.writeText(user); data.writeBoolean(flag) }
        data.flush()
    }

    private fun DataInputStream.readText(): String = String(ByteArray(readInt()).also { readFully(it) }, Charsets.UTF_8)

    private fun DataOutputStream.writeText(text: String) {
        val bytes = text.toByteArray(Charsets.UTF_8)
        writeInt(bytes.size)
        write(bytes)
    }
}

/** The DataStore of [fileName] in the app's datastore folder (DataStore's own layout). */
fun <T> Context.createDataStore(
    fileName: String,
    serializer: Serializer<T>,
    migrations: List<DataMigration<T>> = listOf(),
    scope: CoroutineScope,
): DataStore<T> = DataStoreFactory.create(serializer, null, migrations, scope) {
    File(applicationContext.filesDir, "datastore/$fileName")
}
