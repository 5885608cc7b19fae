/*
 * Carries two amounts, account and card, both kept as strings.
 */
package com.vellalia.charging.data

class QueryData {
    var accountAmount: String = ""
    var cardAmount: String = ""
}
