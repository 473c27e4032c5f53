package models

/** One key-value pair appended to an SDK log message. */
class LogDataEntry(val key: String, val value: Any?)
