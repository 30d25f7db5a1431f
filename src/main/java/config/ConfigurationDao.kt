package config

/** The store of configuration rows that a handler is built with. */
interface ConfigurationDao
