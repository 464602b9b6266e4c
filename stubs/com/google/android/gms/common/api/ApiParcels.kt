// Stand-ins for Play services' Scope and Status (served only as AARs), with creators of their own.
// Scope reads: String scopeUri. Status reads nothing; the reader moves past its field.
package com.google.android.gms.common.api

import safeparcel.creatorOf

class Scope(@JvmField val scopeUri: String?) {
    companion object { @JvmField val CREATOR = creatorOf { Scope(it.readString()) } }
}

class Status {
    companion object { @JvmField val CREATOR = creatorOf { Status() } }
}
