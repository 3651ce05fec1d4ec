package a4

import kotlin.reflect.KClass

/**
 * Names the class IMCore instantiates for an IM service interface.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class ServiceImpl(val impl: KClass<*>)
