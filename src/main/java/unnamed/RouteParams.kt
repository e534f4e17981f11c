package unnamed

/** Where the main page goes: the usual page and the page used when compliance mode is on. */
class RouteParams {
    var primaryUrl: String? = null
    var secondaryUrl: String? = null
}
