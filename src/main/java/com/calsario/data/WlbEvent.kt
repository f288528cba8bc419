package com.calsario.data

/**
 * An event as JS hands it to Statistics.newPropEvent; the JSON keys are the property names.
 */
class WlbEvent(
  var actionID: String? = null,
  var pageName: String? = null,
  var position: String? = null,
  var type: String? = null,
  var adSource: String? = null,
  var left: Float = 0f,
  var top: Float = 0f,
  var presentLink: String? = null,
  var lastLink: String? = null,
  var picId: String? = null,
  var status: String? = null,
  var requestType: String? = null,
  var htmlVersion: String? = null,
  var taskId: String? = null,
  var column1: String? = null,
  var column2: String? = null,
  var column3: String? = null,
  var column4: String? = null,
  var column5: String? = null,
  var extend: Map<String, String>? = null,
  var sendNow: Boolean = false
)
