package app.bank.mobile.domain.usecase.auth

/** The operation pending on the desktop site; the notification centre, which takes it, calls nothing on it. */
class DesktopPendingOperationUseCase
