/*
 * Describes a text-input row for a list adapter, carrying the field name, raw value and an
 * Input.State view model. Emptiness is decided by a pluggable checker, and getFieldValue maps
 * originValue for submission. Equality and hashing use only name, view model and mapper, so two
 * rows differing only in typed value compare equal.
 */
package cn.dralatia.filoink.account_module.auth.company.vo

import cn.dralatia.android.quuikit.sweetadapter.ItemVO
import cn.dralatia.filoink.account_module.auth.component.Input

data class InputTypeVO(
        override var formName: String,
        override var originValue: Any?,
        val viewModel: Input.State,
        override var formValueMapper: ((Any?) -> Any?)? = null,
        val emptyChecker: FormValueChecker = SimpleChecker(),
) : BaseFormItem(), ItemVO {
    class SimpleChecker: FormValueChecker {
        /**
         * Strings are empty only at zero length; any other value is empty only when null, so 0 or
         * false count as filled.
         */
        override fun isEmpty(origin: Any?): Boolean {
            return if (origin is String) {
                origin.isEmpty()
            } else {
                origin == null
            }
        }
    }

    override fun isEmpty(): Boolean {
        return emptyChecker.isEmpty(originValue)
    }

    // Identity ignores the current value and the empty checker
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as InputTypeVO

        if (formName != other.formName) return false
        if (viewModel != other.viewModel) return false
        if (formValueMapper != other.formValueMapper) return false

        return true
    }

    override fun hashCode(): Int {
        var result = formName.hashCode()
        result = 31 * result + viewModel.hashCode()
        result = 31 * result + (formValueMapper?.hashCode() ?: 0)
        return result
    }
}
