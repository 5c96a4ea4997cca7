/*
 * Contract for form items: field name, field value, emptiness and validity.
 */
package cn.dralatia.filoink.account_module.auth.company.vo

interface IFormItem {
    fun getFieldValue(): Any?
    fun getFieldName(): String
    fun isEmpty(): Boolean
    fun isValid(): Boolean
}
