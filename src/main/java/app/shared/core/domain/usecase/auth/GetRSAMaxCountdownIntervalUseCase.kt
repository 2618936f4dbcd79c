package app.shared.core.domain.usecase.auth

import app.mobile.core.domain.repository.RsaRepository

/** How long the soft token's passcode stays valid (rsaRepository.getMaxCountdownInterval). */
class GetRSAMaxCountdownIntervalUseCase(val rsaRepository: RsaRepository)
