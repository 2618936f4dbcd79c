/*
 * Stand-in for the Context.createDataStore factory of DataStore's early releases (androidx.datastore
 * 1.0.0-alpha), which the served 1.0.0 no longer has: it hands on to the served DataStoreFactory,
 * with the file under files/datastore/ as those releases kept it.
 */
package androidx.datastore

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.Serializer
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

fun <T> Context.createDataStore(
    fileName: String,
    serializer: Serializer<T>,
    corruptionHandler: ReplaceFileCorruptionHandler<T>? = null,
    migrations: List<DataMigration<T>> = listOf(),
    scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
): DataStore<T> = DataStoreFactory.create(serializer, corruptionHandler, migrations, scope) { dataStoreFile(fileName) }
