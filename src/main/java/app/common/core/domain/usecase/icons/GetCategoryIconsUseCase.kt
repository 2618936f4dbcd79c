package app.common.core.domain.usecase.icons

import app.domain.repositories.WidgetsRepository

/** The icons of the PFM categories (their names, through [repository]'s getIconName). */
class GetCategoryIconsUseCase(val repository: WidgetsRepository)
