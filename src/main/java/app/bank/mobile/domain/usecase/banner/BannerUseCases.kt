package app.bank.mobile.domain.usecase.banner

/** The banners of a function; the notification centre, which takes it, calls nothing on it. */
class BannersFunzioneUseCase

/** A banner's attachment; the notification centre, which takes it, calls nothing on it. */
class AllegatoBannerUseCase
