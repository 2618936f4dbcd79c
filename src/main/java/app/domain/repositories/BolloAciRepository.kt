package app.domain.repositories

import it.torralin.hb3.achilleapi.models.BolloACI
import it.torralin.hb3.achilleapi.models.ParametriCBill

/** The car tax: the debit accounts and vehicle types, the check of a vehicle's tax, its receipt. */
interface BolloAciRepository {
    suspend fun getParametri(): ParametriCBill

    suspend fun checkBollo(bollo: BolloACI): BolloACI

    suspend fun stampaBollo(id: Long): ByteArray
}
