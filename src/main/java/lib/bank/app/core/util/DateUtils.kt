package lib.bank.app.core.util

import app.data.repositories.DateUtils2
import java.util.Date

fun startOfDay(date: Date): Date = DateUtils2.startOfDay(date)

fun addMonths(date: Date, months: Int): Date = DateUtils2.addMonths(date, months)
