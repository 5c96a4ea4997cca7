/*
 * A bank-branch search answer; list may be null as well as empty.
 */
package cn.dralatia.filoink.baselib.dto.auth

data class BankSearchList(
    val list: List<BankSearchItem>?
)
