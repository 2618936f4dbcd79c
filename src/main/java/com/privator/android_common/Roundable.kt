/*
 * Marker interface with no members, required of the View receivers in RoundedView.
 */
package com.privator.android_common

interface Roundable
