// Stand-in name: kotlin-reflect's ErrorType (as errors.ErrorKotlinType); error types are simple types made by
// errors.ErrorTypes.create, whose constructor is an ErrorTypes.ErrorConstructor.
package errors

typealias ErrorKotlinType = types.SimpleType
