/*
 * Plain holder of an option's title and id, both nullable and mutable.
 */
package com.calrerel.common.model

class OptionModel(var title: String? = null, var id: Int? = null)
