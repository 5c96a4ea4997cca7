/*
 * Declares an empty class with no constructor parameters, members or behavior.
 */
package cn.dralatia.filoink.splash.dialog

class PrivacyExplainDialog
