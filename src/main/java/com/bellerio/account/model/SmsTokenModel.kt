/*
 * Payload of the three SMS requests: one nullable token.
 */
package com.bellerio.account.model

class SmsTokenModel(val token: String?)
