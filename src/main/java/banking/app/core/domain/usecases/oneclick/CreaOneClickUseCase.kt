package banking.app.core.domain.usecases.oneclick

/**
 * The creation of a One-Click from an executed top-up (RicaricaCellulareOneClickFragment). The top-up's
 * view model is given it; its screen and the backend's One-Click calls are not in the tree yet, so it has
 * no call of its own.
 */
class CreaOneClickUseCase
