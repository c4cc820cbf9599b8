/*
 * A singleton, parameterless function object that builds a new UserRepository from Inject.instance
 * on every invocation.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.v2

import a2z.Mobile.BaseMultiEvent.utils.Inject

internal object UserRepositoryCompanionINSTANCEClosure2 : () -> UserRepository {
    override operator fun invoke(): UserRepository = UserRepository(Inject.instance)
}
