package environment

/** Which data environment an SDK instance reports to; NONE follows the build type. */
enum class Environment { NONE, DEVELOPMENT, PRODUCTION }
