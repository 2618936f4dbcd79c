package app.banking.common.ui.list.items

/** A row of a screen's list. */
interface ListItem
