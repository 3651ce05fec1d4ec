package config

/**
 * Common base type of the modules' settings classes (ImConfig); it holds no settings itself.
 */
open class BaseConfig
