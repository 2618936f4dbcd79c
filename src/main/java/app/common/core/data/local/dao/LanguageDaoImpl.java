/*
 * Implements LanguageDao over the given RoomDatabase. The interface declares no queries, so this
 * class only holds the database and reports that it needs no type converters.
 */
package app.common.core.data.local.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import java.lang.Class;
import java.lang.SuppressWarnings;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LanguageDaoImpl implements LanguageDao {
  private final RoomDatabase __db;

  public LanguageDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
