package app.bank.mobile.ui

/** The display settings the cards are built with: the dark theme or not. */
class AppSettings(@JvmField val darkModeOn: Boolean)
