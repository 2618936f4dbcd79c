package app.common.core.data.local.dao

import androidx.room.Dao

/** DAO of the Language table; the program reads no query through it. */
@Dao
interface LanguageDao
