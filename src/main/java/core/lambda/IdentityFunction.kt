/*
 * Singleton function that returns the ModuleComponent it is given, unchanged.
 */
package core.lambda

import components.ModuleComponent

object IdentityFunction : (ModuleComponent) -> ModuleComponent {
	override fun invoke(component: ModuleComponent): ModuleComponent {
		return component
	}
}
