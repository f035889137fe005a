/*
 * Declares an empty class with no fields or methods.
 */
package config;

public class LoaderConfig {
}
