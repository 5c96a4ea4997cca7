/*
 * Pluggable rule deciding whether a form item's raw value counts as empty.
 */
package cn.dralatia.filoink.account_module.auth.company.vo

interface FormValueChecker {
    fun isEmpty(origin: Any?): Boolean
}
