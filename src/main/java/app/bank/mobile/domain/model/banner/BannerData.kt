package app.bank.mobile.domain.model.banner

/** A banner the bank shows the user in a function: its title. */
data class BannerData(val titolo: String?)
