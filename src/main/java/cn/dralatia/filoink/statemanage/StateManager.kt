/*
 * Declares an empty class that holds no state and defines no methods.
 */
package cn.dralatia.filoink.statemanage

class StateManager
