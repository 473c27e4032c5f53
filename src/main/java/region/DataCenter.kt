package region

/** The data centre an SDK instance's data belongs to. */
enum class DataCenter { DATA_CENTER_1 }
