package com.calsario.data

/**
 * An event the app posts through StatisticsHelper.postEvent; held until the client exists.
 */
class WlbEventBuilder(
  var propEvent: String? = null,
  var type: String? = null,
  var pageName: String? = null,
  var position: String? = null,
  var material: String? = null,
  var requestType: String? = null,
  var adSource: String? = null,
  var lastLink: String? = null,
  var presentLink: String? = null,
  var taskId: String? = null,
  var column1: String? = null,
  var column2: String? = null,
  var column3: String? = null,
  var column4: String? = null,
  var column5: String? = null,
  var extendProps: Map<String, String>? = null
)
