// Stands in for a marker interface of Firebase analytics (served by Google's repository only,
// R8-renamed into this package) that the app's push handler carries; it has no members.
package analytics

interface AnalyticsHolder
