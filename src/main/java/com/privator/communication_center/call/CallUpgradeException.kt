package com.privator.communication_center.call

/**
 * This exception is thrown when there are problems during call upgrade
 *
 */
class CallUpgradeException(message: String) : CallException(message)
