/*
 * Base for form items: subclasses supply name, raw value and optional mapper, while isValid and
 * isEmpty default to false and true.
 */
package cn.dralatia.filoink.account_module.auth.company.vo

abstract class BaseFormItem: IFormItem {
    abstract var formName: String
    abstract var originValue: Any?
    abstract var formValueMapper: ((Any?) -> Any?)?

    override fun isValid(): Boolean {
        return false
    }

    override fun isEmpty(): Boolean {
        return true
    }

    override fun getFieldValue(): Any? {
        // Copied to a local so the null check smart-casts the mutable property.
        val mapper = formValueMapper
        return if (mapper != null) mapper.invoke(originValue) else originValue
    }

    override fun getFieldName(): String {
        return this.formName
    }
}
