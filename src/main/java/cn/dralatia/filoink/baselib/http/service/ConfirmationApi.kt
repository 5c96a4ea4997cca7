/*
 * Declares a service interface that defines no endpoints or members.
 */
package cn.dralatia.filoink.baselib.http.service

interface ConfirmationApi {

}
