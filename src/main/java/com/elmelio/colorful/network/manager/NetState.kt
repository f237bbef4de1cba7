/*
 * Holds one network status; constructing it with no argument reports success.
 */
package com.elmelio.colorful.network.manager

class NetState(val isSuccess: Boolean = true)
