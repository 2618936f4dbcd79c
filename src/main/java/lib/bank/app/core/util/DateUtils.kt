/*
 * Top-level shortcuts that pass each date straight to DateUtils' methods of the same name.
 */
package lib.bank.app.core.util

import app.data.repositories.DateUtils
import java.util.Date

fun startOfDay(date: Date): Date = DateUtils.startOfDay(date)

fun addMonths(date: Date, months: Int): Date = DateUtils.addMonths(date, months)
