/*
 * Declares PermissionDialog, a class with no members or behaviour.
 */
package cn.dralatia.filoink.widget.dialog

class PermissionDialog {

}
