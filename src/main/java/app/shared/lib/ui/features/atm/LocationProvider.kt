package app.shared.lib.ui.features.atm

import com.google.android.gms.location.FusedLocationProviderClient

/** The device position's source of the ATM finder (the fragment hands in the fused location client). */
typealias LocationProvider = FusedLocationProviderClient
