package app.common.core.data.local.converter

import androidx.room.ProvidedTypeConverter

/**
 * The type converter that AppDatabase requires for OperatorDao. It is a provided one: the database
 * builder must be given an instance (AppDatabase.create does), otherwise Room refuses to open the
 * database. The operator table of schema v9 holds only text columns, so nothing is converted.
 */
@ProvidedTypeConverter
class OperatorConverter
