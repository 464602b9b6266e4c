// Stand-ins for Play services' Scope and Status (served only as AARs), with creators of their own.
// Scope reads: String scopeUri. Status reads: int statusCode, String statusMessage.
package com.google.android.gms.common.api

import safeparcel.creatorOf

class Scope(@JvmField val scopeUri: String?) {
    companion object { @JvmField val CREATOR = creatorOf { Scope(it.readString()) } }
}

class Status(@JvmField val statusCode: Int, @JvmField val statusMessage: String?) {
    companion object { @JvmField val CREATOR = creatorOf { Status(it.readInt(), it.readString()) } }
}
