// Stand-in for the diagnostics-reporting SDK's endpoints: each is a path under a server domain. While the domain is
// not known the address is empty, and a request to it fails.
package policyapi

enum class Endpoint(private val domain: Domain, private val path: String) {
    GET_POLICY(Domain.DLS, "/policy");

    fun getUrl(): String = if (domain.url.isEmpty()) "" else domain.url + path
}
